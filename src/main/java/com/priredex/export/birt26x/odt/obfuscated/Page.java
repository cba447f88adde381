package com.priredex.export.birt26x.odt.obfuscated;

import java.util.ArrayList;
import java.util.List;

/**
 * A page, sheet or slide of a document: its number, name, shapes and visibility.
 */
final class Page {

	Page(OdtDocumentExporter exporter, int number) {
		this.exporter = exporter;
		this.number = number;
	}

	Page(OdtDocumentExporter exporter, int number, String name) {
		this(exporter, number);
		setName(name);
	}

	int getNumber() { return number; }

	/** Names the page; a name that another page has is refused. */
	void setName(String name) {
		// The exporter holds page names, keyed by page number, so pages can refuse a name that
		// another page already uses.
		exporter.registerPageName(name, number);
	}

	String getName() {
		String name = exporter.getPageName(number);
		// An unnamed page falls back to "Page " plus its number, for example "Page 3".
		return name != null ? name : "Page " + number;
	}

	void addShape(Shape shape) { shapes.add(shape); }

	List<Shape> getShapes() { return shapes; }

	Visibility getVisibility() { return visibility; }

	boolean hasLayout() { return layout != null; }

	PageLayoutInfo getLayout() { return layout; }

	private final OdtDocumentExporter exporter;
	private final int number;
	private final List<Shape> shapes = new ArrayList<Shape>();
	private Visibility visibility = Visibility.VISIBLE;
	private PageLayoutInfo layout;
}
