/*
 * Immutable row value: an id plus the title and summary that AboutAdapter puts into a two-line
 * row.
 */
package aboutlist;

/**
 * One row of the about list: its own id, a title and a summary line.
 */
public final class AboutItem {
	public final long id;
	public final String title;
	public final String summary;

	public AboutItem(long id, String title, String summary) {
		this.id = id;
		this.title = title;
		this.summary = summary;
	}
}
