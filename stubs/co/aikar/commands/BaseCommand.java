// Stand-in for ACF's BaseCommand: a class whose annotated methods PaperCommandManager runs.
package co.aikar.commands;

public abstract class BaseCommand {
}
