// Stand-in for the shrunk reflection library's classes of package z9.
package z9

class a0_2
