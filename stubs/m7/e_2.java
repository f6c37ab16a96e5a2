package m7;

/** Stand-in for the game's engine: the vertex buffer manager that shapes are built with; holds nothing here. */
public class e_2 {
}
