// Stand-in: the key configuration of the licence checks. It holds none of the key material, so nothing verifies.
package com.priredex.export.birt26x.odt.obfuscated;

/**
 * Where the licence keys would come from: no key store, an empty password and an empty alias.
 */
final class KeyConfig {

	java.io.InputStream openKeyStore() { return null; }

	String getKeyStorePassword() { return ""; }

	String getCertificateAlias() { return ""; }
}
