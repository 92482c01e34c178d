package ui.workspace;

public final class LoggingInit {

	static {
		core.ClassInitRegistry.register(LoggingInit.class);
	}
}
