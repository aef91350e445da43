package platform;

/** The installed app's version name. */
public interface AppVersion {
	String getVersion();
}
