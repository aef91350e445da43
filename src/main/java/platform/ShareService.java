package platform;

/** Shares a text through the platform, under a chooser title. */
public interface ShareService {
	void share(String title, String text);
}
