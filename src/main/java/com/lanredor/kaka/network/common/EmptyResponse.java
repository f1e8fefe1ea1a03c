/*
 * Fieldless type; Gson maps any JSON object onto it without keeping any value.
 */
package com.lanredor.kaka.network.common;

public class EmptyResponse {
}
