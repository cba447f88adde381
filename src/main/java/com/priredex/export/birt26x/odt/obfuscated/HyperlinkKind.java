package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Type of a {@link HyperlinkTarget}.
 */
enum HyperlinkKind {
  /** External hyperlink. */
  EXTERNAL,
  /** Internal hyperlink. */
  PAGE
}
