// Stand-in for the Bukkit server API: a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

	private final String usage;
	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String usage, JavaPlugin plugin) {
		this.usage = usage;
		this.plugin = plugin;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor of an enabled plug-in; shows the usage when it returns false. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!plugin.isEnabled()) {
			sender.sendMessage("Unknown command: " + label);
			return;
		}
		try {
			if (!executor.onCommand(sender, this, label, args)) {
				sender.sendMessage(usage.replace("<command>", label));
			}
		} catch (Exception e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}
}
