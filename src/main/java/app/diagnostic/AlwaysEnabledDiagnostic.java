/*
 * Base for diagnostics whose isEnabled check is fixed to true.
 */
package app.diagnostic;

public abstract class AlwaysEnabledDiagnostic extends Diagnostic {
    /**
     * Always enabled.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }
}
