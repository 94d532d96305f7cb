package hk.peltavel.app.luckydraw;

public class Person implements Comparable<Person> {

    private String name;
    // Drawn afresh for every Person, so sorting puts a list in a random order.
    private double luck = Math.random();

    public Person(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int compareTo(Person other) {
        return Double.compare(luck, other.luck);
    }

}
