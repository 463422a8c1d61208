package routing

/**
 * An element of the routing graph: a node or an edge between two nodes.
 */
interface Routable
