/*
 * Interface constants set at initialization. begin() discards its property read and returns true.
 */
package env;

public interface Environment2 {

	String fileEncoding = System.getProperty("file.encoding");

	static boolean begin() {
		System.getProperty("file.separator");
		return true;
	}

	boolean begun = begin();
}
