/*
 * Language record of id, name and ISO code; equals(LanguageDesc) uses Objects.equals, so two null
 * names or codes still count as matching.
 */
package org.braranix.servicecomponentcommon.common.types;

import java.util.Objects;

public class LanguageDesc {
	int languageId;
	String languageName;
	String languageISOCode;
	
	public boolean equals(LanguageDesc desc2) {
		if (desc2.languageId == languageId && Objects.equals(desc2.languageName, languageName) && Objects.equals(desc2.languageISOCode, languageISOCode))
			return true;
		return false;
	}
}
