package app.ui;

/**
 * Mutable holder for one listed app. Apps1Adapter shows name as the row label.
 */
public final class AppInfo {
	/*This class holds the app info*/
	public String name;

	public String url;

	public String icon;

	public AppInfo(String name, String url, String icon) {
		super();
		this.name = name;
		this.url = url;
		this.icon = icon;
	}
}
