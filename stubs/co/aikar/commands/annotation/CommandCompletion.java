// Stand-in for ACF's @CommandCompletion: compiled only, the stand-in offers no tab completion.
package co.aikar.commands.annotation;

public @interface CommandCompletion {

  String value();
}
