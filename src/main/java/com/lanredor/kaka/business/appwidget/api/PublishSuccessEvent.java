/*
 * Empty Serializable class with no fields or methods, so only its type carries meaning.
 */
package com.lanredor.kaka.business.appwidget.api;

import java.io.Serializable;

public class PublishSuccessEvent implements Serializable {
}
