package ss.ts.common.ssm.type;

// Stand-in for the host's object model: the result of a command (the plug-in takes none).

public class CommandResult {
}
