package psdi.app.report;

/**
 * Use JNI (by calling a C program) to communicate with Actuate
 * Methods to add and delete users on the Actuate server.
 */
class AcAddUser {
	static {
		// Loads the native addUser library once, when the class is initialized; if it cannot be
		// found, class initialization fails.
		System.loadLibrary("addUser");
	}

	public native int addActuateUser(String oldUser, String newUser,
			                             String firstName, String lastName,
			                             String userPassword);

	public native int deleteActuateUser(String userName, String password,
		  								String domainName, String uri
										);	
}
