/*
 * Maps each event to its string name, such as "mk.ondraw", and back; toString returns that name.
 */
package mwc.jsf;

public enum MkEventType {
	MK_CREATE("mk.create")
	,MK_ONDRAW("mk.ondraw")
	,MK_DESTROY("mk.destroy")
	;

	public final String value;

	MkEventType(String value) {
		this.value = value;
	}

	/**
	 * Scans every constant in turn; an unknown or null name returns null.
	 */
	public static MkEventType fromTypeName(String typeName) {
		for (MkEventType event : MkEventType.values()) {
			if (event.value.equals(typeName)) {
				return event;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return this.value;
	}
}
