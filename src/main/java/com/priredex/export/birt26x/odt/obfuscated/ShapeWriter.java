/*
 * Writes one shape as DrawingML. Outside DOCX this is a non-visual block with a fresh id, the
 * shape properties (frame, fill, outline), and a text body with one run per text element. For DOCX
 * it is a wps:wsp whose text is WordprocessingML paragraphs inside a text box. Every start is
 * closed by a matching endElement in reverse order, so the nesting depends on keeping these pairs
 * balanced.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.stream.XMLStreamException;

/**
 * Writes a shape as DrawingML: a spreadsheet or slide shape, or a Word processing shape for DOCX, with its frame,
 * geometry, fill, outline and text.
 */
final class ShapeWriter {

	ShapeWriter(XmlOutput out, ExportFormat format, DocumentContext context) {
		this.out = out;
		this.format = format;
		this.context = context;
		prefix = format == ExportFormat.XLSX ? "xdr:" : format == ExportFormat.PPTX ? "p:" : "wps:";
	}

	void write(Shape shape) throws XMLStreamException {
		boolean docx = format == ExportFormat.DOCX;
		// A DOCX shape has only wps:cNvSpPr and no id or name block.
		if (docx) {
			out.start("wps:wsp");
			out.empty("wps:cNvSpPr");
		} else {
			out.start(prefix + "sp");
			out.start(prefix + "nvSpPr");
			int id = nextId();
			out.empty(prefix + "cNvPr", "id", id, "name", "Shape " + id);
			out.empty(prefix + "cNvSpPr");
			if (format == ExportFormat.PPTX)
				out.empty("p:nvPr");
			out.stream.elements.endElement();
		}
		out.start(prefix + "spPr");
		// Only LINE gets line geometry; every other type, including the arrow types, is written as
		// a rectangle.
		frame(out, shape, shape.type == ShapeType.LINE ? "line" : "rect");
		// Only a SOLID fill writes a colour; any other fill type becomes noFill.
		fill(shape.fillStyle.type == FillType.SOLID ? shape.fillStyle.color : null);
		LineStyle line = shape.lineStyle;
		out.start("a:ln", "w", emu(line.width));
		// NO_LINE gives noFill; otherwise a missing colour falls back to black.
		fill(line.type == LineType.NO_LINE ? null : line.color == null ? Color.BLACK : line.color);
		// Only DASH, DOT and LONG_DASH_DOT write a dash preset; other line types get none, which
		// draws solid.
		if (line.type == LineType.DASH || line.type == LineType.DOT || line.type == LineType.LONG_DASH_DOT)
			out.empty("a:prstDash", "val", line.type == LineType.DASH ? "dash" : line.type == LineType.DOT ? "sysDot" : "lgDashDot");
		out.stream.elements.endElement();
		out.stream.elements.endElement();
		// getTextBox creates an empty box when the shape had none, so a shape without text still
		// gets its body properties.
		TextBox box = shape.getTextBox();
		// All four insets are zero, so text starts at the shape's edge; wrapText false writes wrap
		// none.
		Object[] body = { "wrap", box.wrapText ? "square" : "none", "lIns", 0, "tIns", 0, "rIns", 0, "bIns", 0 };
		if (docx) {
			if (!box.paragraphs.isEmpty()) {
				out.start("wps:txbx");
				out.start("w:txbxContent");
				for (Paragraph paragraph : box.paragraphs)
					wordParagraph(paragraph);
				out.stream.elements.endElement();
				out.stream.elements.endElement();
			}
			// wps:bodyPr is written even when there are no paragraphs.
			out.empty("wps:bodyPr", body);
		} else if (!box.paragraphs.isEmpty()) {
			out.start(prefix + "txBody");
			out.empty("a:bodyPr", body);
			out.empty("a:lstStyle");
			for (Paragraph paragraph : box.paragraphs) {
				out.start("a:p");
				for (TextElement element : paragraph.elements) {
					out.start("a:r");
					TextStyle style = element.style != null ? element.style : context.getTextStyle();
					// sz is in hundredths of a point, so 10.5 points is written as 1050.
					out.start("a:rPr", "sz", Math.round(style.fontSize * 100), "u", style.is(TextStyle.UNDERLINE) ? "sng" : "none",
							"strike", style.is(TextStyle.STRIKE_THROUGH) ? "sngStrike" : "noStrike");
					if (style.color != null)
						fill(style.color);
					if (style.run != null && style.run.text != null)
						out.empty("a:latin", "typeface", style.run.text);
					out.stream.elements.endElement();
					out.start("a:t");
					out.writeText(element.text);
					out.stream.elements.endElement();
					out.stream.elements.endElement();
				}
				out.stream.elements.endElement();
			}
			out.stream.elements.endElement();
		}
		out.stream.elements.endElement();
	}

	/** Writes a paragraph of a DOCX text box as WordprocessingML. */
	private void wordParagraph(Paragraph paragraph) throws XMLStreamException {
		out.start("w:p");
		out.start("w:pPr");
		out.empty("w:spacing", "w:before", 0, "w:after", 0, "w:line", 240, "w:lineRule", "auto");
		out.stream.elements.endElement();
		for (TextElement element : paragraph.elements) {
			TextStyle style = element.style != null ? element.style : context.getTextStyle();
			out.start("w:r");
			out.start("w:rPr");
			if (style.run != null && style.run.text != null)
				out.empty("w:rFonts", "w:ascii", style.run.text, "w:hAnsi", style.run.text);
			if (style.is(TextStyle.STRIKE_THROUGH))
				out.empty("w:strike");
			if (style.color != null)
				out.empty("w:color", "w:val", hex(style.color));
			// w:sz is in half-points, so 10 points is written as 20.
			out.empty("w:sz", "w:val", Math.round(style.fontSize * 2));
			if (style.is(TextStyle.UNDERLINE))
				out.empty("w:u", "w:val", "single");
			out.stream.elements.endElement();
			out.start("w:t", "xml:space", "preserve");
			out.writeText(element.text);
			out.stream.elements.endElement();
			out.stream.elements.endElement();
		}
		out.stream.elements.endElement();
	}

	/** Writes a solid fill of the colour, or no fill for null. */
	private void fill(Color color) throws XMLStreamException {
		if (color == null) {
			out.empty("a:noFill");
			return;
		}
		out.start("a:solidFill");
		out.empty("a:srgbClr", "val", hex(color));
		out.stream.elements.endElement();
	}

	/** Writes the frame of a shape and its preset geometry; a line rises from its bottom left when flipped vertically. */
	static void frame(XmlOutput out, Shape shape, String geometry) throws XMLStreamException {
		// flipV is written only for lines; a flipped rectangle keeps its plain frame.
		if (shape.type == ShapeType.LINE && shape.flipVertical)
			out.start("a:xfrm", "flipV", 1);
		else
			out.start("a:xfrm");
		out.empty("a:off", "x", emu(shape.bounds.x), "y", emu(shape.bounds.y));
		out.empty("a:ext", "cx", emu(shape.bounds.width), "cy", emu(shape.bounds.height));
		out.stream.elements.endElement();
		out.start("a:prstGeom", "prst", geometry);
		out.empty("a:avLst");
		out.stream.elements.endElement();
	}

	/** Points in English Metric Units. */
	static long emu(double points) {
		// One point is 12700 EMU, so 595 points is 7556500; rounding keeps fractions of a point.
		return Math.round(points * 12700);
	}

	/** A colour as six hexadecimal digits. */
	static String hex(Color color) {
		// The mask drops the alpha byte from getRGB, so light grey (192, 192, 192) is written as
		// C0C0C0.
		return String.format("%06X", color.getRGB() & 0xFFFFFF);
	}

	/** A shape id, unique in every part and above 1, which a slide's shape tree has. */
	static int nextId() {
		return IDS.incrementAndGet();
	}

	/**
	 * The counter is static and starts at 1, so the first id is 2 and ids keep rising across every
	 * writer and export in the JVM.
	 */
	private static final AtomicInteger IDS = new AtomicInteger(1);
	private final XmlOutput out;
	private final ExportFormat format;
	private final DocumentContext context;
	private final String prefix;
}
