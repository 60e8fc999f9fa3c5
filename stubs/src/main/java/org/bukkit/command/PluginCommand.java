/* Stand-in for the Bukkit server API (stubs/, see README): a plain host for the plug-in, not the real product. */
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) { super(name, usage); }
    public CommandExecutor getExecutor() { return executor; }
    public void setExecutor(CommandExecutor e) { executor = e; }
}
