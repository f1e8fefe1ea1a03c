/*
 * Empty base type that declares no fields or methods of its own.
 */
package media.preload.config;

public class BaseConfig {
}
