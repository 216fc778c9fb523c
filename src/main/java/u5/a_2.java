package u5;

/**
 * Endless-scroll listener of an ImageModel list: b() asks for the next page when the list is
 * scrolled to its end; a() tells that loading has ended (an empty or short page came back).
 */
public interface a_2 {
    void a();

    void b();
}
