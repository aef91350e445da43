package backend;

/**
 * Stand-in for libGDX's AndroidApplicationConfiguration (the real Android backend needs EGL,
 * which Robolectric lacks). The launcher only constructs it; nothing is configured.
 */
public class GameConfiguration
{
}
