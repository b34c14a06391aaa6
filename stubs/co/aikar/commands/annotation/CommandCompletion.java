// Stand-in for ACF's @CommandCompletion: no tab completion.
package co.aikar.commands.annotation;

public @interface CommandCompletion {

  String value();
}
