/*
 * Holds the row count for a list, either as one fixedCount or as a list of titled sections that
 * getCount sums. Both insertSection and addSection create the list on first use.
 */
package app.listengine.adapter;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;

public class SectionCounter {

	public boolean enabled = false;
	public int fixedCount;
	public List<Section> sections;

	public void insertSection(int position, String title, int count) {
		if (sections == null) {
			sections = new ArrayList<>();
		}

		// Position must lie within 0 to the current size, as ArrayList.add(int, E) requires.
		sections.add(position, new Section(title, count));
	}

	public void addSection(String title, int count) {
		if (sections == null) {
			sections = new ArrayList<>();
		}

		sections.add(new Section(title, count));
	}

	@SuppressLint("ForLoopReplaceableByForEach")
	public int getCount() {
		if (!hasSections()) {
			return fixedCount;
		}

		int result = sections.size();

		for (int i = 0; i < sections.size(); i++) {
			Section section = sections.get(i);
			result += section.count;
		}

		return result;
	}

	public boolean hasSections() {
		return sections != null && !sections.isEmpty();
	}

	public static class Section {

		public String title;
		public int count;

		private Section(String title, int count) {
			this.title = title;
			this.count = count;
		}
	}
}
