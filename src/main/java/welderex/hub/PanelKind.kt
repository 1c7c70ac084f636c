/*
 * Names three kinds of panel: tabs, divider and indicator.
 */
package welderex.hub

enum class PanelKind {
    Tabs,
    Divider,
    Indicator
}
