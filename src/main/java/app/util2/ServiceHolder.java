/*
 * Keeps one Launcher behind a static instance. install replaces any earlier holder, and close and
 * setEnabled forward to the held Launcher, so install must come first.
 */
package app.util2;

import app.launcher.Launcher;

/**
 * Holds a single {@link Launcher} reference for static access.
 */
public final class ServiceHolder {

    public static ServiceHolder instance;

    private Launcher service;

    private ServiceHolder() {
    }

    private void setService(Launcher service) {
        this.service = service;
    }

    public static void install(Launcher service) {
        if (ServiceHolder.instance != null) {
            uninstall();
        }
        ServiceHolder.instance = new ServiceHolder();
        ServiceHolder.instance.setService(service);
    }

    private void clearService() {
        service = null;
    }

    public void close() {
        service.close();
    }

    public void setEnabled(boolean enabled) {
        service.setEnabled(enabled);
    }

    /**
     * Drops the Launcher reference and clears instance; a second call does nothing.
     */
    public static void uninstall() {
        if (ServiceHolder.instance != null) {
            ServiceHolder.instance.clearService();
            ServiceHolder.instance = null;
        }
    }

}
