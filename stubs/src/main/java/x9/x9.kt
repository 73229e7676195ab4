// Stand-in for the shrunk reflection library's classes of package x9.
package x9

interface k_2
interface e_2
