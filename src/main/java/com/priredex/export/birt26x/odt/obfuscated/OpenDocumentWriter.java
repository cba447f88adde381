/*
 * Base of format writers such as the ODS, ODP and ODT writers: each subclass names its body
 * element and fills it in pages, mostly through shapes. beforeWrite must run before the entries
 * are written, because the content and styles lambdas read exporter and sheet. content.xml is
 * built in two passes, since its automatic styles come before the body but are named while the
 * body is written. A pass into a null stream fills the style sheet, then the styles and the body
 * are written for real. styles.xml holds a single page layout, pm1, at the export page size with
 * no margin.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * Writes OpenDocument: content.xml with the pages, their shapes as drawing shapes and the automatic styles of these,
 * styles.xml with the page size, and the pictures. A line rises from its bottom left when flipped vertically.
 */
abstract class OpenDocumentWriter extends FormatWriter {

	OpenDocumentWriter(ExportFormat format, String body) {
		// The template is named from the format, for example template.ods for ODS.
		super(format, "template." + format.name().toLowerCase());
		this.body = body;
	}

	/** Writes the pages into the body element. */
	abstract void pages(XmlOutput out) throws XMLStreamException;

	@Override
	void beforeWrite(OdtDocumentExporter exporter) {
		this.exporter = exporter;
		sheet = exporter.getStyleSheet();
	}

	@Override
	List<PartDescriptor> createParts() {
		return List.of();
	}

	@Override
	List<EntryDescriptor> createEntries(OdtDocumentExporter exporter) {
		List<EntryDescriptor> entries = new ArrayList<EntryDescriptor>();
		entries.add(new EntryDescriptor("", new PartContent("content.xml", (out, none) -> {
			content(new XmlOutput(OutputStream.nullOutputStream()));
			out.start("office:automatic-styles");
			// Each key holds the family first, say graphic, then attribute names and values in
			// turn; these become the attributes of style:graphic-properties, and the map value is
			// the style name. Being map keys, equal lists are written once.
			for (Map.Entry<List<String>, String> style : sheet.styles.entrySet()) {
				List<String> p = style.getKey();
				out.start("style:style", "style:name", style.getValue(), "style:family", p.get(0));
				out.empty("style:" + p.get(0) + "-properties", p.subList(1, p.size()).toArray());
				end(out);
			}
			end(out);
			content(out);
		})));
		entries.add(new EntryDescriptor("", new PartContent("styles.xml", (out, none) -> {
			Dimension size = exporter.getPageLayout().size;
			out.start("office:automatic-styles");
			out.start("style:page-layout", "style:name", "pm1");
			out.empty("style:page-layout-properties", "fo:page-width", pt(size.width), "fo:page-height", pt(size.height),
					"fo:margin", "0pt", "style:scale-to-pages", 1);
			end(out);
			end(out);
			out.start("office:master-styles");
			out.empty("style:master-page", "style:name", master(), "style:page-layout-name", "pm1");
			end(out);
		})));
		EntryDescriptor.addPictures(entries, exporter, "Pictures/");
		return entries;
	}

	/** Writes the body; first without output, to name the automatic styles. */
	private void content(XmlOutput out) throws XMLStreamException {
		out.start("office:body");
		out.start(body);
		pages(out);
		end(out);
		end(out);
	}

	/** Writes the shapes of a page, each at its place with the attributes given. */
	final void shapes(XmlOutput out, Page page, Object... anchor) throws XMLStreamException {
		for (Shape shape : page.getShapes()) {
			Rectangle2D.Double b = shape.bounds;
			TextBox box = shape.getTextBox();
			boolean picture = shape instanceof PictureShape, text = !box.paragraphs.isEmpty(), line = shape.type == ShapeType.LINE,
					down = !shape.flipVertical;
			// Pictures are never stroked. A stroke other than none or solid is written as dash,
			// and only types declared after SOLID also get draw:stroke-dash set to the enum name,
			// so DOT gives DOT.
			LineType stroke = picture ? LineType.NO_LINE : shape.lineStyle.type;
			Color fill = shape.fillStyle.type == FillType.SOLID ? shape.fillStyle.color : null;
			List<String> g = new ArrayList<String>(List.of("graphic", "draw:stroke", stroke == LineType.NO_LINE ? "none"
					: stroke == LineType.SOLID ? "solid" : "dash", "svg:stroke-width", pt(shape.lineStyle.width),
					"svg:stroke-color", color(shape.lineStyle.color), "draw:fill", fill == null ? "none" : "solid",
					"fo:padding-left", "0pt", "fo:padding-top", "0pt", "fo:padding-right", "0pt", "fo:padding-bottom", "0pt",
					"style:wrap", "run-through", "style:run-through", "foreground"));
			if (stroke.compareTo(LineType.SOLID) > 0)
				g.addAll(List.of("draw:stroke-dash", stroke.name()));
			if (fill != null)
				g.addAll(List.of("draw:fill-color", color(fill)));
			if (!box.wrapText)
				g.addAll(List.of("fo:wrap-option", "no-wrap", "draw:auto-grow-width", "true",
						"draw:textarea-horizontal-align", "left"));
			List<Object> a = new ArrayList<Object>(List.of("draw:style-name", sheet.name("gr", g)));
			// A line runs from top left to bottom right unless flipped vertically: bounds at 10,
			// 20 sized 30 by 40 give 10,20 to 40,60, or when flipped 10,60 to 40,20.
			a.addAll(line ? List.of("svg:x1", pt(b.x), "svg:y1", pt(down ? b.y : b.getMaxY()), "svg:x2", pt(b.getMaxX()),
					"svg:y2", pt(down ? b.getMaxY() : b.y))
					: List.of("svg:x", pt(b.x), "svg:y", pt(b.y), "svg:width", pt(b.width), "svg:height", pt(b.height)));
			a.addAll(Arrays.asList(anchor));
			// Lines become draw:line even when they hold text; other shapes become a frame when
			// they hold text or a picture, and a rectangle otherwise.
			out.start(line ? "draw:line" : text || picture ? "draw:frame" : "draw:rect", a.toArray());
			if (picture)
				out.empty("draw:image", "xlink:href", "Pictures/" + ((PictureShape) shape).name, "xlink:type", "simple",
						"xlink:show", "embed", "xlink:actuate", "onLoad");
			if (text) {
				out.start("draw:text-box");
				for (Paragraph paragraph : box.paragraphs) {
					out.start("text:p");
					for (TextElement element : paragraph.elements) {
						// A run without its own style takes the context's text style, and the font
						// family is added only when that style's run has text.
						TextStyle s = element.style != null ? element.style : exporter.getContext().getTextStyle();
						List<String> t = new ArrayList<String>(List.of("text", "fo:font-size", pt(s.fontSize),
								"fo:color", color(s.color),
								"style:text-underline-style", s.is(TextStyle.UNDERLINE) ? "solid" : "none",
								"style:text-line-through-style", s.is(TextStyle.STRIKE_THROUGH) ? "solid" : "none"));
						if (s.run != null && s.run.text != null)
							t.addAll(List.of("fo:font-family", s.run.text));
						out.start("text:span", "text:style-name", sheet.name("T", t));
						out.writeText(element.text);
						end(out);
					}
					end(out);
				}
				end(out);
			}
			end(out);
		}
	}

	/** The master page that the pages use. */
	final String master() {
		// ODT uses the Standard master page and the other formats use Default; styles.xml names
		// its master page through this same method, so the pages and the master agree.
		return format == ExportFormat.ODT ? "Standard" : "Default";
	}

	static void end(XmlOutput out) throws XMLStreamException {
		out.stream.elements.endElement();
	}

	static String pt(double points) {
		// Rounds to hundredths: 72.126 gives 72.13pt, and a whole 612 gives 612.0pt.
		return Math.round(points * 100) / 100.0 + "pt";
	}

	/** A colour as #RRGGBB; null is black. */
	static String color(Color color) {
		return "#" + ShapeWriter.hex(color == null ? Color.BLACK : color);
	}

	OdtDocumentExporter exporter;
	StyleSheet sheet;
	private final String body;
}
