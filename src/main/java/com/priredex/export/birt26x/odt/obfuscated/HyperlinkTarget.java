package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Target of a hyperlink. Represents a link to an external URL or to an
 * internal page.
 */
final class HyperlinkTarget {

  /** Empty target instance (not associated with a document). */
  public static final HyperlinkTarget EMPTY = new HyperlinkTarget();

  private String externalTarget;
  private Page page;
  private HyperlinkKind type;
  private int ownerId;

  private HyperlinkTarget() {
    // Empty instance used as a sentinel.
  }

  private HyperlinkTarget(final String externalUrl) {
    // The owner id is taken from the document context current at construction, so a target records
    // which document created it; the sentinel keeps id 0.
    this.ownerId = DocumentContext.current().getId();
    this.externalTarget = externalUrl;
    this.type = HyperlinkKind.EXTERNAL;
  }

  private HyperlinkTarget(final Page page) {
    this.ownerId = DocumentContext.current().getId();
    this.page = page;
    this.type = HyperlinkKind.PAGE;
  }

  public HyperlinkKind getKind() {
    return this.type;
  }

  /**
   * Resolves the target to an href value for the given export format.
   *
   * @param format target format
   * @return resolved href value
   */
  String resolve(final ExportFormat format) {
    // The sentinel has a null type, so switching on it throws a NullPointerException rather than
    // reaching the final IllegalStateException.
    switch (this.type) {
      case EXTERNAL: {
        if (this.externalTarget != null) {
          return this.externalTarget;
        }
        throw new IllegalStateException("Target (external) is not defined.");
      }
      case PAGE: {
        if (this.page != null) {
          if (ExportFormat.isOpenDocument(format)) {
            // Every OpenDocument format uses one page anchor form, checked before the per-format
            // switch; page 3 gives "#Page 3".
            return "#Page " + this.page.getNumber();
          }
          switch (format) {
            case XLSX:
              // Page 3 becomes "#Sheet3!A1", the first cell of that sheet.
              return "#Sheet" + this.page.getNumber() + "!A1";
            case PPTX:
              return "page" + this.page.getNumber() + ".xml";
            case DOCX:
              return "Page#" + this.page.getNumber();
            default:
              break;
          }
          // A page target with a format not listed here falls through to the final exception
          // instead of returning null.
          break;
        }
        throw new IllegalStateException("Target page is not defined.");
      }
      default:
        break;
    }

    throw new IllegalStateException("Hyperlink type is not defined.");
  }

  private void setExternalTarget(final String url) {
    this.externalTarget = url;
    this.type = HyperlinkKind.EXTERNAL;
  }

  private void setPage(final Page page) {
    this.page = page;
    this.type = HyperlinkKind.PAGE;
  }

  final int getOwnerId() {
    return this.ownerId;
  }
}
