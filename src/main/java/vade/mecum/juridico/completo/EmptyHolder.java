package vade.mecum.juridico.completo;

/**
 * Declares no fields or methods.
 */
public final class EmptyHolder {
}
