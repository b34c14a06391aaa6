// Stand-in for ACF's BaseCommand.
package co.aikar.commands;

public abstract class BaseCommand {
}
