/*
 * The three stand binding types and their lowercase text names.
 */
package app.model2;

public enum StandBindingType {
	MAIN("main"),
	SECONDARY("secondary"),
	SPECIAL("special");

	private String typeName;

	StandBindingType(String typeName) {

		this.typeName = typeName;
	}

	public String getTypeName() {
		return typeName;
	}

	/**
	 * Matches names ignoring case, e.g. "Main" gives MAIN. An unknown or null name throws
	 * IllegalArgumentException.
	 */
	public static StandBindingType forTypeName(String name) {
		for(StandBindingType type : StandBindingType.values()) {
			if(type.typeName.equalsIgnoreCase(name)) return type;
		}

		throw new IllegalArgumentException("no stand binding type for type name " + name);
	}
}
