package com.priredex.export.birt26x.odt.obfuscated;

/**
 * The picture a report draws: a {@link PictureShape}.
 */
final class ImageElement extends PictureShape {
}
