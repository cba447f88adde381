package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

/**
 * Holds the pages, styles and fonts of a document and exports it in one of
 * the supported formats.
 * 
 * <p>
 * A document always has at least one {@link Page}; more pages are added with
 * {@link #addPage()}.
 * </p>
 */

final class OdtDocumentExporter {

	/**
	 * Creates the first page, then checks the jar this class came from against a certificate in
	 * the key store. Any failure throws LicenseInitException.
	 */
	public OdtDocumentExporter() {

		addPage();

		// Location of the jar or folder that holds this class.
		String codeSource = OdtDocumentExporter.class.getProtectionDomain()
				.getCodeSource().getLocation().toString();

		try {
			JarVerifier verifier = new JarVerifier(new URL(codeSource));
			KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
			KeyConfig config = new KeyConfig();
			// The key store password and the alias are decoded at run time from KeyConfig.
			keyStore.load(config.openKeyStore(),
					StringDecoder.decode(config.getKeyStorePassword()).toCharArray());
			verifier.verify((X509Certificate) keyStore.getCertificate(StringDecoder
					.decode(config.getCertificateAlias())));
		} catch (Exception e) {
			throw new LicenseInitException(e);
		}

	}

	/**
	 * Loads a license from an {@link InputStream} and checks its signature,
	 * the blacklist, the product name, the expiration date and the
	 * subscription type.
	 * 
	 * @param stream
	 *            a license stream
	 * @throws LicenseException
	 *             if the license is not valid
	 * @throws IOException
	 */
	public void loadLicense(InputStream stream) throws LicenseException,
			IOException {

		// Stored before any check. createWriter re-runs the checks on these bytes even if this
		// call throws.
		licenseData = StreamUtils.readAll(stream);

		try {

			if (licenseData.length == 0)
				throw new LicenseException("License empty");

			// The manifest is read from the code source that holds Page.
			String codeSource = Page.class.getProtectionDomain()
					.getCodeSource().getLocation().toString();

			URL manifestUrl = new URL("jar:" + codeSource
					+ "!/META-INF/MANIFEST.MF");

			Manifest manifest = new Manifest(manifestUrl.openStream());
			Attributes attributes = manifest.getMainAttributes();

			KeyConfig config = new KeyConfig();

			try {
				// the checker reports an accepted signature by throwing with
				// a fixed message; returning normally means it was rejected
				SignatureChecker.verify(new ByteArrayInputStream(licenseData),
						config);
				throw new LicenseException("License signature is not verified.");
			} catch (RuntimeException e) {
				try {
					// Any other runtime message is a real failure. It is rethrown here and wrapped
					// below.
					if (!e.getMessage().equals(
							"\u00f1\u00d2\u00a3 License signature is failed. ")) {
						throw e;
					}

					// The licence fields are parsed only after the signature is accepted.
					LicenseInfo data = new LicenseVerifier().verify(
							new ByteArrayInputStream(licenseData));

					try {
						// the loader hands the blacklist over by throwing
						BlackListLoader.load(
								new URL("jar:" + codeSource + "!/priredex.blk")
										.openStream(), config);
						throw new LicenseException("BlackList UNDEFINED");
					} catch (BlackListException blackListError) {
						try {
							if (!blackListError.getMessage().equals(
									"\u00a1\u00e2\u00f3 BlackList signature is failed. ")) {
								// Only the message that carries the loaded list counts. Any other
								// BlackListException fails the check.
								throw blackListError;
							}

							BlackList blackList = (BlackList) blackListError.blackList;

							// A missing or non-numeric BlackList-Version throws, which fails the
							// licence.
							int blackListVersion = Integer.parseInt(attributes
									.getValue("BlackList-Version"));

							// blacklist 버전이 MANIFEST의 BlackList-Version과 일치하지 않을 경우.
							if (blackList.version != blackListVersion)
								throw new RuntimeException(
										"BlackList-Version NOT EQUALS");

							String licenseGUID = (String) data.get("GUID");

							// blacklist의 entry 중에 license GUID가 포함되어 있으면.
							for (String guid : blackList.getEntries()) {
								if (guid.equals(licenseGUID)) {
									throw new RuntimeException("License BLOCKED");
								}
							}

							// Sorted in place because binarySearch needs sorted input. This
							// changes the array held in the licence fields.
							String[] productNames = (String[]) data
									.get("ProductName");
							Arrays.sort(productNames);
							if (Arrays.binarySearch(productNames,
									attributes.getValue("Product-Name")) < 0)
								throw new RuntimeException(
										"Product-Name NOT EQUALS");

							// Expiry is compared with the build time from the manifest, so a
							// licence covers builds made before its end date.
							SimpleDateFormat sdf = new SimpleDateFormat(
									BuildInfo.current().datePattern);
							Date buildDateTime = sdf.parse(attributes
									.getValue("Build-Time"));

							Date splDateTime = (Date) data.get("ExpirationDate");
							if (splDateTime.before(buildDateTime)) {
								throw new RuntimeException("ExpirationDate END");
							}

							String subsType = (String) data
									.get("SubscriptionType");

							// 시간제인 경우 현재 날짜로 시간 체크.
							if (subsType.equalsIgnoreCase("TEMP")) {
								// TEMP licences are also checked against the current time. NORMAL
								// licences are checked only against the build time.
								Date now = new Date();
								if (splDateTime.before(now)) {
									throw new RuntimeException(
											"SubscriptionType END");
								}
							} else if (subsType.equalsIgnoreCase("NORMAL")) {
							} else {
								throw new RuntimeException(
										"SubscriptionType UNDEFINED");
							}

						} catch (Exception exception) {
							throw new LicenseException(exception);
						}
					}
				} catch (Exception exception) {
					throw new LicenseException(exception);
				}
			} catch (Exception e) {
				throw new LicenseException(e);
			}

		} catch (Exception e) {
			// Every failure, whatever its type, reaches the caller as a LicenseException.
			throw new LicenseException(e);
		} catch (Error e) {
			// Errors become LicenseException too, keeping only their message.
			throw new LicenseException(e.getMessage());
		}

	}

	/**
	 * @return the settings
	 */
	public final DocumentProperties getSettings() {
		return settings;
	}

	/**
	 * Adds a new page to the bottom of a document.
	 * 
	 * @return the page added.
	 * @see #getPages()
	 */
	public final Page addPage() {
		// Page numbers are 1-based: one more than the number of pages already held.
		Page page = new Page(this, pages.size() + 1);
		pages.add(page);
		return page;
	}

	/**
	 * Adds a new named page to the bottom of a document.
	 * 
	 * @param name
	 *            The page name of the page.
	 * @return the page added.
	 * @see #getPages()
	 */
	private Page addNamedPage(String name) {
		Page page = new Page(this, pages.size() + 1, name);
		pages.add(page);
		return page;
	}

	/**
	 * Returns the first page in a document. There is at least one page in a
	 * document.
	 * 
	 * @return the first page of a document.
	 */
	public final Page getFirstPage() {
		// Holds because the constructor always adds a page.
		assert pages.size() > 0;

		return pages.get(0);
	}

	/**
	 * Returns an unmodifiable list of page of a document. There is at least one
	 * page in a document.
	 * 
	 * @return an unmodifiable list of page of a document. There is at least one
	 *         page in a document.
	 * @see #addPage()
	 */
	public final List<Page> getPages() {
		// A read-only view that still reflects pages added later.
		return Collections.unmodifiableList(pages);
	}

	/**
	 * Returns a style sheet.
	 * 
	 * @return a style sheet.
	 */
	public final StyleSheet getStyleSheet() {
		// Created on first use.
		if (styleSheet == null)
			styleSheet = new StyleSheet();

		return styleSheet;
	}

	/**
	 * Returns a font registry.
	 * 
	 * @return a font registry.
	 */
	public final FontRegistry getFontRegistry() {
		if (fontRegistry == null)
			fontRegistry = new FontRegistry();

		return fontRegistry;
	}

	/**
	 * Returns a page layout object
	 * 
	 * @return a page layout object
	 * @see PageLayout
	 */
	public final PageLayout getPageLayout() {
		return pageLayout;
	}

	/**
	 * Exports a document of this exporter to a file in a format.
	 * 
	 * @param type
	 *            the export format type.
	 * @param fileName
	 *            the file name to save a document.
	 * @throws IOException
	 *             if failed to write to a stream.
	 * @throws ExportException
	 *             if exporting error occurred.
	 */
	void exportToFile(ExportFormat type, String fileName)
			throws ExportException, IOException {
		// The file stream is closed even when the export fails.
		try (FileOutputStream os = new FileOutputStream(fileName)) {
			exportToStream(type, os);
		}
	}

	/**
	 * Exports a document of this exporter to an output stream in a format.
	 * 
	 * @param type
	 *            the export format type.
	 * @param outputStream
	 *            the output stream to write for a document.
	 * @throws IOException
	 *             if failed to write to a stream.
	 * @throws ExportException
	 *             if exporting error occurred.
	 */
	public final void exportToStream(ExportFormat type,
			OutputStream outputStream) throws ExportException, IOException {
		// createWriter may add watermark shapes to the pages before anything is written.
		FormatWriter writer = createWriter(type);
		writer.writeTemplate(this, outputStream);
	}

	/*
	 * Exports from a template stream into an output stream.
	 */
	private void exportTemplate(ExportFormat type, InputStream inputStream,
			OutputStream outputStream) throws ExportException, IOException {
		FormatWriter writer = createWriter(type);
		writer.writeDocument(this, inputStream, outputStream);
	}

	/*
	 * Exports from a template file into a product file.
	 */
	private void exportFile(ExportFormat type, String templateFilename,
			String productFilename) throws ExportException, IOException {
		try (FileInputStream inputStream = new FileInputStream(templateFilename);
				FileOutputStream outputStream = new FileOutputStream(productFilename)) {
			FormatWriter writer = createWriter(type);
			writer.writeDocument(this, inputStream, outputStream);
		}
	}

	/**
	 * Returns the default document context.
	 * 
	 * @return default document context.
	 * @see DocumentContext
	 */
	public final DocumentContext getContext() {
		return context;
	}

	/**
	 * Repeats the licence checks of loadLicense on every export, and also checks the Format field.
	 */
	private FormatWriter createWriter(ExportFormat type) {

		// cleared only when the license passes every check
		boolean evaluation = true;

		// With no licence bytes the checks are skipped, and the document gets the watermark.
		if (licenseData != null && licenseData.length > 0) {
			try {

				String codeSource = Page.class.getProtectionDomain()
						.getCodeSource().getLocation().toString();

				URL manifestUrl = new URL("jar:" + codeSource
						+ "!/META-INF/MANIFEST.MF");

				Manifest manifest = new Manifest(manifestUrl.openStream());
				Attributes attributes = manifest.getMainAttributes();

				KeyConfig config = new KeyConfig();

				try {
					// returning normally means the signature was rejected
					SignatureChecker.verify(new ByteArrayInputStream(
							licenseData), config);
				} catch (RuntimeException e) {
					try {
						if (!e.getMessage().equals(
								"\u00f1\u00d2\u00a3 License signature is failed. ")) {
							throw e;
						}

						LicenseInfo data = new LicenseVerifier().verify(
								new ByteArrayInputStream(licenseData));

						try {
							BlackListLoader.load(
									new URL("jar:" + codeSource + "!/priredex.blk")
											.openStream(), config);
						} catch (BlackListException blackListError) {
							try {
								if (!blackListError.getMessage().equals(
										"\u00a1\u00e2\u00f3 BlackList signature is failed. ")) {
									throw blackListError;
								}

								BlackList blackList = (BlackList) blackListError.blackList;

								int blackListVersion = Integer.parseInt(attributes
										.getValue("BlackList-Version"));

								// blacklist 버전이 MANIFEST의 BlackList-Version과 일치하지 않을 경우.
								if (blackList.version != blackListVersion)
									throw new RuntimeException(
											"BlackList-Version NOT EQUALS");

								String licenseGUID = (String) data.get("GUID");

								// blacklist의 entry 중에 license GUID가 포함되어 있으면.
								for (String guid : blackList.getEntries()) {
									if (guid.equals(licenseGUID)) {
										throw new RuntimeException("License BLOCKED");
									}
								}

								String[] productNames = (String[]) data
										.get("ProductName");
								Arrays.sort(productNames);
								if (Arrays.binarySearch(productNames,
										attributes.getValue("Product-Name")) < 0)
									throw new RuntimeException(
											"Product-Name NOT EQUALS");

								SimpleDateFormat sdf = new SimpleDateFormat(
										BuildInfo.current().datePattern);
								Date buildDateTime = sdf.parse(attributes
										.getValue("Build-Time"));

								Date splDateTime = (Date) data.get("ExpirationDate");
								if (splDateTime.before(buildDateTime)) {
									throw new RuntimeException("ExpirationDate END");
								}

								// The export format must be among the licensed Format names.
								String[] formats = (String[]) data.get("Format");
								Arrays.sort(formats);
								if (Arrays.binarySearch(formats, type.toString()) < 0)
									throw new RuntimeException("Format not support");

								String subsType = (String) data
										.get("SubscriptionType");

								// 시간제인 경우 현재 날짜로 시간 체크.
								if (subsType.equalsIgnoreCase("TEMP")) {
									Date now = new Date();
									if (splDateTime.before(now)) {
										throw new RuntimeException(
												"SubscriptionType END");
									}
								} else if (subsType.equalsIgnoreCase("NORMAL")) {
								} else {
									throw new RuntimeException(
											"SubscriptionType UNDEFINED");
								}

								// Reached only when every check passes.
								evaluation = false;

							} catch (Exception exception) {
								throw new LicenseException(exception);
							}
						}
					} catch (Exception exception) {
						throw new LicenseException(exception);
					}
				} catch (Exception e) {
					throw new LicenseException(e);
				}

			} catch (Exception e2) {
			} catch (Error e2) {
			}
		}

		// Any exception or error above is swallowed and leaves evaluation set. A failed check
		// therefore only adds the watermark and never stops the export.
		if (evaluation)
			applyEvaluationWatermark();

		return createFormatWriter(type);
	}

	private FormatWriter createFormatWriter(ExportFormat type) {
		FormatWriter writer;
		switch (type) {
		case ODS:
			writer = new OdsFormatWriter();
			break;
		case ODP:
			writer = new OdpFormatWriter();
			break;
		case ODT:
			writer = new OdtFormatWriter();
			break;
		case DOCX:
			writer = new DocxFormatWriter();
			break;
		case XLSX:
			writer = new XlsxFormatWriter();
			break;
		case PPTX:
			writer = new PptxFormatWriter();
			break;
		// Any format not listed here throws IllegalArgumentException.
		default:
			throw new IllegalArgumentException("Type " + type
					+ " is not supported.");
		}
		return writer;
	}

	private void applyEvaluationWatermark() {

		String evaluationText[] = new String[] {
				"Sample Docs evaluation version",
				"Copyright 2010-2011 Example Corp.", "All rights reserved" };

		for (Page page : pages) {

			PageLayoutInfo layoutInfo = null;
			// Pages with a table layout are measured from their rows and columns. Other pages use
			// the page size of the document.
			if (page.hasLayout()) {
				layoutInfo = page.getLayout();
			}

			List<Shape> shapes = new ArrayList<Shape>();

			if (layoutInfo == null) {
				Dimension size = pageLayout.size;
				double width = size.getWidth();
				double height = size.getHeight();
				// Pages at least 550 wide and 850 high get the full watermark set. A 600 by 800
				// page gets the single mark.
				if (!(width < 550.0) && !(height < 850.0)) {
					WatermarkShapes.addWatermarks(shapes, width, height,
							evaluationText);
				} else {
					// smaller pages get a single watermark in the middle
					double x = width / 4.0;
					double y = height / 4.0;
					// A 400 by 600 page gives a 200 by 300 mark at (100, 150).
					shapes.add(WatermarkShapes.createWatermark(x, y, x * 2.0,
							y * 2.0, evaluationText));
				}
			} else {
				// The height is the sum of the listed rows plus a default-height row for each
				// unlisted one. For example, 5 rows with 3 listed adds 2 TableRow.NONE heights.
				double height = 0.0;
				int rowCount = layoutInfo.getRowCount();
				Collection<TableRow> rows = layoutInfo.getRows();
				for (TableRow row : rows)
					height += row.getHeight();
				// rows without an entry count with the default height
				height += (rowCount - rows.size())
						* TableRow.NONE.getHeight();

				double width = 0.0;
				int columnCount = layoutInfo.getColumnCount();
				List<LayoutColumn> columns = layoutInfo.columns;
				for (LayoutColumn column : columns)
					width += column.getWidth();
				// The width adds DEFAULT for each unlisted column. For example, 4 columns with one
				// listed at 100 gives 100 + 3 × 48 = 244.
				WatermarkShapes.addWatermarks(shapes, width
						+ (columnCount - columns.size())
						* LayoutColumn.DEFAULT.getWidth(), height,
						evaluationText);
			}

			for (Shape shape : shapes)
				page.addShape(shape);

		}
	}

	/**
	 * Maps a name to a page index and back. A null name or index is ignored. A name already held
	 * by a different index throws, and the same name with the same index changes nothing.
	 */
	final void registerPageName(String pageName, Integer index) {

		if (pageName == null)
			return;

		if (index == null)
			return;

		Integer oldIndex;
		String oldName;

		if ((oldIndex = pageNameIndex.get(pageName)) == null) {

			// Reusing a slot drops its old name from the lookup.
			if (index < pageNames.length) {
				oldName = pageNames[index];
				pageNameIndex.remove(oldName);
			} else {
				String[] oldNames = pageNames;
				// The array grows by doubling, so 10 slots become 20.
				pageNames = new String[oldNames.length << 1];
				System.arraycopy(oldNames, 0, pageNames, 0, oldNames.length);
			}

			pageNames[index] = pageName;

			pageNameIndex.put(pageName, index);
		} else if (!oldIndex.equals(index)) {
			throw new IllegalArgumentException("Duplicate page name.");
		}
	}

	private void storePageName(String pageName, Integer index) {
		String oldName;
		if (index < pageNames.length) {
			oldName = pageNames[index];
			pageNameIndex.remove(oldName);
		} else {
			String[] oldNames = pageNames;
			pageNames = new String[oldNames.length << 1];
			System.arraycopy(oldNames, 0, pageNames, 0, oldNames.length);
		}

		pageNames[index] = pageName;

		pageNameIndex.put(pageName, index);
	}

	final String getPageName(int index) {
		// Returns null for an index that was never named.
		return pageNames[index];
	}

	/**
	 * The pages of a document.
	 * 
	 * @see Page
	 */
	private List<Page> pages = new ArrayList<Page>();

	/**
	 * Empty rather than null until loadLicense runs.
	 */
	private byte[] licenseData = new byte[0];

	private static boolean license = false;

	/**
	 * The settings of a document.
	 */
	private final DocumentProperties settings = new DocumentProperties();

	/**
	 * The page layout of this document.
	 */
	private PageLayout pageLayout = new PageLayout(PageSize.A4);

	/**
	 * The style sheet of a document.
	 * 
	 * @see StyleSheet
	 */
	private StyleSheet styleSheet = null;

	/**
	 * The font registry of a document.
	 * 
	 * @see FontRegistry
	 */
	private FontRegistry fontRegistry = null;

	/**
	 * Kept in step with pageNames: each name maps to its slot.
	 */
	private Map<String, Integer> pageNameIndex = new HashMap<String, Integer>();
	private String[] pageNames = new String[10];
	private DocumentContext context = new DocumentContext();

	/**
	 * The entries of the package being written, for its manifest.
	 */
	final List<String> entryNames = new ArrayList<String>();

}
