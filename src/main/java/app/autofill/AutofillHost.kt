package app.autofill

/**
 * A view-side autofill helper bound to a host view and its autofill tree.
 */
interface AutofillHost
