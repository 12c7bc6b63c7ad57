// Bukkit stand-in: a command and its executor.
package org.bukkit.command;

public class Command {
    private final String permission, permissionMessage;
    public CommandExecutor executor;

    public Command(String permission, String permissionMessage) {
        this.permission = permission;
        this.permissionMessage = permissionMessage;
    }

    public String getPermission() {
        return permission;
    }

    public String getPermissionMessage() {
        return permissionMessage;
    }

    /**
     * In Bukkit, setExecutor belongs to the subclass PluginCommand.
     */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}
