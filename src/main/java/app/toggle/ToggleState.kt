/*
 * Three toggle states: on, off, or indeterminate.
 */
package app.toggle

enum class ToggleState {
    On,
    Off,
    Indeterminate;
}
