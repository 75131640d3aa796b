package drarorel.mocktest.list;

/**
 * One row of the paper list: the label on its button and the marks shown beside it.
 */
public class ListRowMockDBase {

	String _name = null;   // "MOCK TEST -n" or "ANS SHEET -n"
	String _value = null;  // marks as "x/y", or "-"

	/**
	 * Values are kept as given and not checked, so a null name or value comes back as null.
	 */
	public ListRowMockDBase(String name, String value) {
		_name = name;
		_value = value;
	}

	public String getName() {
		return this._name;
	}

	public String getValue() {
		return this._value;
	}
}
