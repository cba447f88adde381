package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Holds the default paragraph and text styles of a document.
 * 
 */
final class DocumentContext {

	/**
	 * Makes this the current context of the calling thread, replacing the previous one. Objects
	 * built later on this thread take its id.
	 */
	DocumentContext() { CURRENT.set(this); }

	/** Returns the context created last on this thread. */
	static DocumentContext current() { return CURRENT.get(); }

	/**
	 * Ids start at 1 and are unique across threads, so id 0 matches no context.
	 */
	int getId() { return id; }

	private static final ThreadLocal<DocumentContext> CURRENT = new ThreadLocal<DocumentContext>();
	private static final java.util.concurrent.atomic.AtomicInteger IDS = new java.util.concurrent.atomic.AtomicInteger();
	private final int id = IDS.incrementAndGet();
	
	public final ParagraphStyle getParagraphStyle() { return paragraphStyle; }

	public final TextStyle getTextStyle() { return textStyle; }
	
	/**
	 * The default paragraph style.
	 */
	ParagraphStyle paragraphStyle = new ParagraphStyle();

	/**
	 * The default text style.
	 */
	TextStyle textStyle = new TextStyle();
	
}
