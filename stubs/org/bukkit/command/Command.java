package org.bukkit.command;

/**
 * Stand-in for Bukkit's Command, which the executors are handed.
 */
public class Command {
}
