/*
 * Class whose only action is registering itself with ClassInitRegistry when initialized.
 */
package ui.workspace;

public final class LoggingInit {

	static {
		util.ClassInitRegistry.register(LoggingInit.class);
	}
}
