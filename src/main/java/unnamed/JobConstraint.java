/*
 * Three conditions a background job may require: unmetered network, idle device, or charging.
 */
package unnamed;

public enum JobConstraint {
    NETWORK_UNMETERED,

    DEVICE_IDLE,

    DEVICE_CHARGING
}
