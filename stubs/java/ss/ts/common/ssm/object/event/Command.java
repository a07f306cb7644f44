package ss.ts.common.ssm.object.event;

// Stand-in for the host's object model: a command from the host (the plug-in takes none).

public class Command {
}
