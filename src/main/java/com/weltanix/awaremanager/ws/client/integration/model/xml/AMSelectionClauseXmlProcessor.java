/*
 * Declares an empty class with no fields, methods or base type beyond Object.
 */
package com.weltanix.awaremanager.ws.client.integration.model.xml;

public class AMSelectionClauseXmlProcessor {
}
