/*
 * Plain value holder for one law; its text fields start as empty strings, so getters never return
 * null before a setter runs, and file names accumulate in call order.
 */
package vade.mecum.juridico.completo;

import java.util.ArrayList;
import java.util.List;

/**
 * One law of a list: its id (the law number as text), title, description and files.
 */
public final class Law {

	private String id = "";
	private String title = "";
	private String description = "";
	/**
	 * Duplicates are kept, since addFile appends without checking.
	 */
	private final List<String> files = new ArrayList<String>();

	public Law() {
	}

	public String getId() {
		return id;
	}

	void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** The description, shown under the title. */
	public String getSubtitle() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void addFile(String file) {
		files.add(file);
	}
}
