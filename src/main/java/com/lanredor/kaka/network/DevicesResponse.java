package com.lanredor.kaka.network;

/**
 * Reply of device/getDevices; nothing reads more than the common envelope.
 */
public class DevicesResponse extends ResponseShell {
}
