package app.auth;

/**
 * A proxy setting notice; it carries no data, the listener only learns that one came.
 */
public class ProxyEvent {
}
