/*
 * Supplies the keyboard's food-and-drink emoji set as a fixed, hand-ordered catalogue.
 * FoodAndDrink fills the EmojiCategory contract through getEmojis, which keeps no state between
 * calls. Each call builds a new array of Emoji values and turns it into a List. Each value pairs
 * two arrays: five lowercase keywords, with the emoji's own name first, and one emoji string.
 * Fruit comes first, then vegetables, breads, meals, sweets, drinks and tableware. Callers get the
 * entries in that written order.
 */
package com.privetia.keyboardforphone13promax.EmojiUtility


import com.privetia.keyboardforphone13promax.keyboard.Utility.EmojiCategory

/**
 * Has no constructor parameters and no fields, so every instance behaves the same. Any
 * EmojiCategory reference can stand for it. A new category built the same way needs only its own
 * getEmojis.
 */
class FoodAndDrink : EmojiCategory {
    /**
     * Builds the result from literals on every call rather than caching it. Two calls therefore
     * return lists that are equal entry by entry but made of separate Emoji objects, and nothing
     * one caller does to its list reaches the next. The list is never empty. Its size equals the
     * number of Emoji literals below, so adding or removing an entry changes the size and shifts
     * every later position. The Emoji constructor's first argument is always the keyword array and
     * the second the one-element emoji array; swapping them would put emoji text where keywords
     * are expected.
     */
    override fun getEmojis(): List<Emoji> {
        val emojiList =
            arrayOf<Emoji>(
                Emoji(arrayOf(
                        "grapes",
                        "fruit",
                        "vine",
                        "wine",
                        "cluster"
                ), arrayOf("\uD83C\uDF47")),
                Emoji(arrayOf(
                        "melon",
                        "cantaloupe",
                        "orange melon",
                        "sweet",
                        "slice"
                ), arrayOf("\uD83C\uDF48")),
                Emoji(arrayOf(
                        "watermelon",
                        "melon",
                        "summer fruit",
                        "seeds",
                        "juicy"
                ), arrayOf("\uD83C\uDF49")),
                Emoji(arrayOf(
                        "tangerine",
                        "mandarin",
                        "orange",
                        "citrus",
                        "peel"
                ), arrayOf("\uD83C\uDF4A")),
                Emoji(arrayOf(
                        "lemon",
                        "citrus",
                        "sour",
                        "yellow",
                        "juice"
                ), arrayOf("\uD83C\uDF4B")),
                Emoji(arrayOf(
                        "lime",
                        "green lemon",
                        "citrus",
                        "sour",
                        "garnish"
                ), arrayOf("\uD83C\uDF4B\u200D\uD83D\uDFE9")),
                Emoji(arrayOf(
                        "banana",
                        "fruit",
                        "yellow",
                        "peel",
                        "curved"
                ), arrayOf("\uD83C\uDF4C")),
                Emoji(arrayOf(
                        "pineapple",
                        "tropical",
                        "spiky",
                        "sweet",
                        "crown"
                ), arrayOf("\uD83C\uDF4D")),
                Emoji(arrayOf(
                        "mango",
                        "tropical fruit",
                        "juicy",
                        "seed",
                        "peel"
                ), arrayOf("\uD83E\uDD6D")),
                Emoji(arrayOf(
                        "red apple",
                        "apple",
                        "fruit",
                        "bite",
                        "teacher"
                ), arrayOf("\uD83C\uDF4E")),
                Emoji(arrayOf(
                        "green apple",
                        "granny smith",
                        "fruit",
                        "tart",
                        "pie"
                ), arrayOf("\uD83C\uDF4F")),
                Emoji(arrayOf(
                        "pear",
                        "fruit",
                        "green",
                        "juicy",
                        "shape"
                ), arrayOf("\uD83C\uDF50")),
                Emoji(arrayOf(
                        "peach",
                        "fruit",
                        "fuzzy",
                        "juicy",
                        "summer"
                ), arrayOf("\uD83C\uDF51")),
                Emoji(arrayOf(
                        "cherries",
                        "fruit",
                        "red",
                        "stem",
                        "sweet"
                ), arrayOf("\uD83C\uDF52")),
                Emoji(arrayOf(
                        "strawberry",
                        "berry",
                        "red",
                        "seeds",
                        "sweet"
                ), arrayOf("\uD83C\uDF53")),
                Emoji(arrayOf(
                        "blueberries",
                        "berry",
                        "blue",
                        "antioxidant",
                        "muffin"
                ), arrayOf("\uD83E\uDED0")),
                Emoji(arrayOf(
                        "kiwi fruit",
                        "kiwi",
                        "fuzzy",
                        "green",
                        "seed"
                ), arrayOf("\uD83E\uDD5D")),
                Emoji(arrayOf(
                        "tomato",
                        "vegetable",
                        "red",
                        "salad",
                        "sauce"
                ), arrayOf("\uD83C\uDF45")),
                Emoji(arrayOf("olive", "fruit", "green", "oil", "martini"), arrayOf("\uD83E\uDED2")),
                Emoji(arrayOf(
                        "coconut",
                        "tropical",
                        "milk",
                        "shell",
                        "palm"
                ), arrayOf("\uD83E\uDD65")),
                Emoji(arrayOf(
                        "avocado",
                        "fruit",
                        "green",
                        "guacamole",
                        "toast"
                ), arrayOf("\uD83E\uDD51")),
                Emoji(arrayOf(
                        "eggplant",
                        "aubergine",
                        "vegetable",
                        "purple",
                        "cook"
                ), arrayOf("\uD83C\uDF46")),
                Emoji(arrayOf(
                        "potato",
                        "spud",
                        "vegetable",
                        "fry",
                        "starch"
                ), arrayOf("\uD83E\uDD54")),
                Emoji(arrayOf(
                        "carrot",
                        "vegetable",
                        "orange",
                        "root",
                        "bunny"
                ), arrayOf("\uD83E\uDD55")),
                Emoji(arrayOf(
                        "corn",
                        "maize",
                        "cob",
                        "yellow",
                        "popcorn"
                ), arrayOf("\uD83C\uDF3D")),
                Emoji(arrayOf(
                        "hot pepper",
                        "chili",
                        "spicy",
                        "red",
                        "heat"
                ), arrayOf("\uD83C\uDF36\uFE0F")),
                Emoji(arrayOf(
                        "bell pepper",
                        "capsicum",
                        "vegetable",
                        "colorful",
                        "salad"
                ), arrayOf("\uD83E\uDED1")),
                Emoji(arrayOf(
                        "cucumber",
                        "vegetable",
                        "green",
                        "cool",
                        "pickle"
                ), arrayOf("\uD83E\uDD52")),
                Emoji(arrayOf(
                        "leafy green",
                        "lettuce",
                        "salad",
                        "vegetable",
                        "crisp"
                ), arrayOf("\uD83E\uDD6C")),
                Emoji(arrayOf(
                        "broccoli",
                        "vegetable",
                        "green",
                        "floret",
                        "healthy"
                ), arrayOf("\uD83E\uDD66")),
                Emoji(arrayOf("garlic", "bulb", "clove", "aroma", "spice"), arrayOf("\uD83E\uDDC4")),
                Emoji(arrayOf(
                        "onion",
                        "vegetable",
                        "bulb",
                        "layers",
                        "tear"
                ), arrayOf("\uD83E\uDDC5")),
                Emoji(arrayOf(
                        "peanuts",
                        "nut",
                        "shell",
                        "snack",
                        "butter"
                ), arrayOf("\uD83E\uDD5C")),
                Emoji(arrayOf(
                        "beans",
                        "legume",
                        "pod",
                        "coffee bean",
                        "cook"
                ), arrayOf("\uD83E\uDED8")),
                Emoji(arrayOf("chestnut", "nut", "roast", "fall", "tree"), arrayOf("\uD83C\uDF30")),
                Emoji(arrayOf("ginger root", "spice", "root", "aroma", "tea"), arrayOf("\uD83E\uDEDA")),
                Emoji(arrayOf(
                        "pea pod",
                        "peas",
                        "legume",
                        "green",
                        "vegetable"
                ), arrayOf("\uD83E\uDEDB")),
                Emoji(arrayOf(
                        "mushroom brown",
                        "fungi",
                        "portobello",
                        "cook",
                        "forest"
                ), arrayOf("\uD83C\uDF44\u200D\uD83D\uDFEB")),
                Emoji(arrayOf(
                        "root vegetable",
                        "radish",
                        "turnip",
                        "beet",
                        "cook"
                ), arrayOf("\uD83E\uDEDC")),
                Emoji(arrayOf("bread", "loaf", "bake", "sandwich", "carb"), arrayOf("\uD83C\uDF5E")),
                Emoji(arrayOf(
                        "croissant",
                        "pastry",
                        "butter",
                        "french",
                        "bake"
                ), arrayOf("\uD83E\uDD50")),
                Emoji(arrayOf("baguette", "bread", "french", "crusty", "long"), arrayOf("\uD83E\uDD56")),
                Emoji(arrayOf(
                        "flatbread",
                        "naan",
                        "pita",
                        "bake",
                        "middle east"
                ), arrayOf("\uD83E\uDED3")),
                Emoji(arrayOf("pretzel", "twist", "salty", "german", "snack"), arrayOf("\uD83E\uDD68")),
                Emoji(arrayOf(
                        "bagel",
                        "donut bread",
                        "boil bake",
                        "jewish",
                        "cream cheese"
                ), arrayOf("\uD83E\uDD6F")),
                Emoji(arrayOf(
                        "pancakes",
                        "flapjack",
                        "stack",
                        "syrup",
                        "breakfast"
                ), arrayOf("\uD83E\uDD5E")),
                Emoji(arrayOf(
                        "waffle",
                        "grid",
                        "syrup",
                        "breakfast",
                        "belgian"
                ), arrayOf("\uD83E\uDDC7")),
                Emoji(arrayOf(
                        "cheese wedge",
                        "cheddar",
                        "dairy",
                        "slice",
                        "fondue"
                ), arrayOf("\uD83E\uDDC0")),
                Emoji(arrayOf(
                        "meat on bone",
                        "steak",
                        "bbq",
                        "roast",
                        "juicy"
                ), arrayOf("\uD83C\uDF56")),
                Emoji(arrayOf(
                        "poultry leg",
                        "chicken drumstick",
                        "roast",
                        "thanksgiving",
                        "turkey"
                ), arrayOf("\uD83C\uDF57")),
                Emoji(arrayOf(
                        "cut of meat",
                        "steak",
                        "beef",
                        "grill",
                        "rare"
                ), arrayOf("\uD83E\uDD69")),
                Emoji(arrayOf(
                        "bacon",
                        "pork",
                        "crispy",
                        "breakfast",
                        "strips"
                ), arrayOf("\uD83E\uDD53")),
                Emoji(arrayOf(
                        "hamburger",
                        "burger",
                        "beef patty",
                        "bun",
                        "fast food"
                ), arrayOf("\uD83C\uDF54")),
                Emoji(arrayOf(
                        "french fries",
                        "chips",
                        "fries",
                        "salty",
                        "ketchup"
                ), arrayOf("\uD83C\uDF5F")),
                Emoji(arrayOf(
                        "pizza",
                        "slice",
                        "cheese",
                        "topping",
                        "italian"
                ), arrayOf("\uD83C\uDF55")),
                Emoji(arrayOf("hot dog", "frank", "bun", "mustard", "bbq"), arrayOf("\uD83C\uDF2D")),
                Emoji(arrayOf(
                        "sandwich",
                        "sub",
                        "club",
                        "bread",
                        "filling"
                ), arrayOf("\uD83E\uDD6A")),
                Emoji(arrayOf(
                        "taco",
                        "mexican",
                        "shell",
                        "filling",
                        "guac"
                ), arrayOf("\uD83C\uDF2E")),
                Emoji(arrayOf(
                        "burrito",
                        "mexican",
                        "wrap",
                        "rice beans",
                        "foil"
                ), arrayOf("\uD83C\uDF2F")),
                Emoji(arrayOf(
                        "tamale",
                        "mexican",
                        "corn husk",
                        "steam",
                        "filling"
                ), arrayOf("\uD83E\uDED4")),
                Emoji(arrayOf(
                        "falafel wrap",
                        "shawarma",
                        "pita wrap",
                        "hummus",
                        "middle east"
                ), arrayOf("\uD83E\uDD59")),
                Emoji(arrayOf(
                        "falafel",
                        "chickpea",
                        "ball",
                        "pita",
                        "middle east"
                ), arrayOf("\uD83E\uDDC6")),
                Emoji(arrayOf(
                        "egg",
                        "chicken egg",
                        "boil",
                        "fry",
                        "omelet"
                ), arrayOf("\uD83E\uDD5A")),
                Emoji(arrayOf(
                        "cooking",
                        "fried egg",
                        "sunny side",
                        "breakfast",
                        "pan"
                ), arrayOf("\uD83C\uDF73")),
                Emoji(
                        arrayOf(
                            "shallow pan of food",
                            "paella",
                            "stir fry",
                            "cook",
                            "rice"
                        ), arrayOf("\uD83E\uDD58")
                ),
                Emoji(arrayOf(
                        "pot of food",
                        "stew",
                        "soup",
                        "simmer",
                        "casserole"
                ), arrayOf("\uD83C\uDF72")),
                Emoji(arrayOf(
                        "fondue",
                        "cheese dip",
                        "melt",
                        "bread dip",
                        "swiss"
                ), arrayOf("\uD83E\uDED5")),
                Emoji(
                        arrayOf(
                            "bowl with spoon",
                            "cereal",
                            "soup bowl",
                            "porridge",
                            "oat"
                        ), arrayOf("\uD83E\uDD63")
                ),
                Emoji(
                        arrayOf(
                            "green salad",
                            "lettuce",
                            "dressing",
                            "healthy",
                            "veggies"
                        ), arrayOf("\uD83E\uDD57")
                ),
                Emoji(
                        arrayOf(
                            "popcorn",
                            "movie snack",
                            "butter",
                            "kernel",
                            "cinema"
                        ), arrayOf("\uD83C\uDF7F")
                ),
                Emoji(arrayOf(
                        "butter",
                        "spread",
                        "bake",
                        "toast",
                        "dairy"
                ), arrayOf("\uD83E\uDDC8")),
                Emoji(arrayOf(
                        "salt",
                        "season",
                        "shaker",
                        "sodium",
                        "table"
                ), arrayOf("\uD83E\uDDC2")),
                Emoji(arrayOf(
                        "canned food",
                        "tin",
                        "preserve",
                        "soup can",
                        "stock"
                ), arrayOf("\uD83E\uDD6B")),
                Emoji(arrayOf(
                        "bento box",
                        "japanese lunch",
                        "compartment",
                        "rice",
                        "sushi"
                ), arrayOf("\uD83C\uDF71")),
                Emoji(arrayOf(
                        "rice cracker",
                        "senbei",
                        "japanese snack",
                        "crisp",
                        "soy"
                ), arrayOf("\uD83C\uDF58")),
                Emoji(arrayOf(
                        "rice ball",
                        "onigiri",
                        "japanese",
                        "nori",
                        "filling"
                ), arrayOf("\uD83C\uDF59")),
                Emoji(arrayOf(
                        "cooked rice",
                        "steamed rice",
                        "white rice",
                        "japanese",
                        "bowl"
                ), arrayOf("\uD83C\uDF5A")),
                Emoji(arrayOf(
                        "curry rice",
                        "kare raisu",
                        "japanese curry",
                        "spicy",
                        "potato"
                ), arrayOf("\uD83C\uDF5B")),
                Emoji(arrayOf(
                        "steaming bowl",
                        "ramen",
                        "noodles soup",
                        "hot",
                        "broth"
                ), arrayOf("\uD83C\uDF5C")),
                Emoji(arrayOf(
                        "spaghetti",
                        "pasta",
                        "italian",
                        "sauce",
                        "twirl"
                ), arrayOf("\uD83C\uDF5D")),
                Emoji(
                        arrayOf(
                            "roasted sweet potato",
                            "yaki imo",
                            "japanese",
                            "hot",
                            "street food"
                        ), arrayOf("\uD83C\uDF60")
                ),
                Emoji(arrayOf(
                        "oden",
                        "japanese stew",
                        "skewers",
                        "daikon",
                        "fish cake"
                ), arrayOf("\uD83C\uDF62")),
                Emoji(arrayOf(
                        "sushi",
                        "nigiri",
                        "japanese",
                        "rice vinegar",
                        "fish"
                ), arrayOf("\uD83C\uDF63")),
                Emoji(arrayOf(
                        "fried shrimp",
                        "tempura",
                        "crispy",
                        "batter",
                        "prawn"
                ), arrayOf("\uD83C\uDF64")),
                Emoji(arrayOf(
                        "fish cake",
                        "naruto",
                        "japanese",
                        "swirl",
                        "soup"
                ), arrayOf("\uD83C\uDF65")),
                Emoji(arrayOf(
                        "mooncake",
                        "mid autumn",
                        "chinese",
                        "filling",
                        "lotus"
                ), arrayOf("\uD83E\uDD6E")),
                Emoji(arrayOf(
                        "dango",
                        "japanese sweet",
                        "rice dumpling",
                        "stick",
                        "mochi"
                ), arrayOf("\uD83C\uDF61")),
                Emoji(arrayOf(
                        "dumpling",
                        "gyoza",
                        "potsticker",
                        "pan fry",
                        "filling"
                ), arrayOf("\uD83E\uDD5F")),
                Emoji(arrayOf(
                        "fortune cookie",
                        "chinese",
                        "prophecy",
                        "crisp",
                        "message"
                ), arrayOf("\uD83E\uDD60")),
                Emoji(arrayOf(
                        "takeout box",
                        "oyster pail",
                        "chinese food",
                        "carry out",
                        "noodles"
                ), arrayOf("\uD83E\uDD61")),
                Emoji(arrayOf(
                        "soft ice cream",
                        "swirl cone",
                        "vanilla",
                        "dessert",
                        "summer"
                ), arrayOf("\uD83C\uDF66")),
                Emoji(arrayOf(
                        "shaved ice",
                        "kakigori",
                        "japanese",
                        "syrup",
                        "snow"
                ), arrayOf("\uD83C\uDF67")),
                Emoji(arrayOf("ice cream", "scoop", "cone", "dessert", "cold"), arrayOf("\uD83C\uDF68")),
                Emoji(arrayOf(
                        "doughnut",
                        "donut",
                        "glazed",
                        "hole",
                        "sweet"
                ), arrayOf("\uD83C\uDF69")),
                Emoji(arrayOf(
                        "cookie",
                        "biscuit",
                        "chocolate chip",
                        "bake",
                        "crumble"
                ), arrayOf("\uD83C\uDF6A")),
                Emoji(
                        arrayOf(
                            "birthday cake",
                            "cake",
                            "candles",
                            "frosting",
                            "celebrate"
                        ), arrayOf("\uD83C\uDF82")
                ),
                Emoji(arrayOf(
                        "shortcake",
                        "strawberry cake",
                        "cream",
                        "slice",
                        "dessert"
                ), arrayOf("\uD83C\uDF70")),
                Emoji(arrayOf(
                        "cupcake",
                        "muffin",
                        "frosting",
                        "small cake",
                        "bake"
                ), arrayOf("\uD83E\uDDC1")),
                Emoji(arrayOf("pie", "apple pie", "crust", "filling", "slice"), arrayOf("\uD83E\uDD67")),
                Emoji(arrayOf(
                        "chocolate bar",
                        "candy",
                        "dark chocolate",
                        "sweet",
                        "melt"
                ), arrayOf("\uD83C\uDF6B")),
                Emoji(arrayOf("candy", "sweet", "hard candy", "lollipop", "sugar"), arrayOf("\uD83C\uDF6C")),
                Emoji(arrayOf("lollipop", "sucker", "swirl", "stick", "candy"), arrayOf("\uD83C\uDF6D")),
                Emoji(arrayOf(
                        "custard",
                        "flan",
                        "pudding",
                        "creme brulee",
                        "smooth"
                ), arrayOf("\uD83C\uDF6E")),
                Emoji(arrayOf(
                        "honey pot",
                        "bee honey",
                        "sweetener",
                        "drizzle",
                        "jar"
                ), arrayOf("\uD83C\uDF6F")),
                Emoji(arrayOf(
                        "baby bottle",
                        "milk bottle",
                        "infant",
                        "feed",
                        "nipple"
                ), arrayOf("\uD83C\uDF7C")),
                Emoji(arrayOf("milk glass", "dairy", "white", "pour", "glass"), arrayOf("\uD83E\uDD5B")),
                Emoji(arrayOf("hot beverage", "coffee", "tea", "mug", "steam"), arrayOf("\u2615")),
                Emoji(arrayOf("teapot", "tea", "brew", "hot water", "infuse"), arrayOf("\uD83E\uDED6")),
                Emoji(
                        arrayOf(
                            "teacup without handle",
                            "green tea",
                            "matcha",
                            "japanese",
                            "sip"
                        ), arrayOf("\uD83C\uDF75")
                ),
                Emoji(arrayOf(
                        "sake",
                        "rice wine",
                        "japanese",
                        "bottle",
                        "pour"
                ), arrayOf("\uD83C\uDF76")),
                Emoji(arrayOf(
                        "champagne",
                        "pop",
                        "bubbles",
                        "celebrate",
                        "toast"
                ), arrayOf("\uD83C\uDF7E")),
                Emoji(arrayOf(
                        "wine glass",
                        "red wine",
                        "grapes",
                        "stemware",
                        "sip"
                ), arrayOf("\uD83C\uDF77")),
                Emoji(arrayOf(
                        "cocktail glass",
                        "martini",
                        "olive",
                        "shaken",
                        "stirred"
                ), arrayOf("\uD83C\uDF78")),
                Emoji(arrayOf(
                        "tropical drink",
                        "cocktail",
                        "umbrella",
                        "fruity",
                        "vacation"
                ), arrayOf("\uD83C\uDF79")),
                Emoji(arrayOf("beer mug", "stein", "foam", "pub", "cheers"), arrayOf("\uD83C\uDF7A")),
                Emoji(arrayOf(
                        "clinking beer mugs",
                        "toast",
                        "cheers",
                        "beer",
                        "party"
                ), arrayOf("\uD83C\uDF7B")),
                Emoji(arrayOf(
                        "clinking glasses",
                        "toast",
                        "cheers",
                        "wine",
                        "celebrate"
                ), arrayOf("\uD83E\uDD42")),
                Emoji(arrayOf(
                        "tumbler glass",
                        "whiskey",
                        "rocks",
                        "old fashioned",
                        "neat"
                ), arrayOf("\uD83E\uDD43")),
                Emoji(arrayOf(
                        "pouring liquid",
                        "spill",
                        "pour",
                        "glass",
                        "empty"
                ), arrayOf("\uD83E\uDED7")),
                Emoji(arrayOf("cup with straw", "milkshake", "soda", "straw", "cold"), arrayOf("\uD83E\uDD64")),
                Emoji(arrayOf("bubble tea", "boba", "pearls", "tea", "straw"), arrayOf("\uD83E\uDDCB")),
                Emoji(arrayOf(
                        "juice box",
                        "carton",
                        "straw",
                        "orange juice",
                        "kid"
                ), arrayOf("\uD83E\uDDC3")),
                Emoji(arrayOf(
                        "mate",
                        "yerba mate",
                        "gourd",
                        "bombilla",
                        "south america"
                ), arrayOf("\uD83E\uDDC9")),
                Emoji(arrayOf(
                        "ice cube",
                        "frozen water",
                        "cool",
                        "drink",
                        "chill"
                ), arrayOf("\uD83E\uDDCA")),
                Emoji(arrayOf(
                        "chopsticks",
                        "utensil",
                        "asian",
                        "eat",
                        "noodles"
                ), arrayOf("\uD83E\uDD62")),
                Emoji(arrayOf(
                        "fork and knife with plate",
                        "dinner",
                        "restaurant",
                        "meal",
                        "eat"
                ), arrayOf("\uD83C\uDF7D\uFE0F")),
                Emoji(arrayOf(
                        "fork and knife",
                        "cutlery",
                        "silverware",
                        "dinner",
                        "eat"
                ), arrayOf("\uD83C\uDF74")),
                Emoji(arrayOf("spoon", "utensil", "soup", "dessert", "stir"), arrayOf("\uD83E\uDD44")),
                Emoji(arrayOf(
                        "hocho",
                        "knife",
                        "chef knife",
                        "cut",
                        "slice"
                ), arrayOf("\uD83D\uDD2A")),
                Emoji(arrayOf(
                        "jar",
                        "preserve",
                        "pickle",
                        "jam",
                        "glass"
                ), arrayOf("\uD83E\uDED9")),
                Emoji(arrayOf("amphora", "vase", "ancient", "wine jug", "greek"), arrayOf("\uD83C\uDFFA")),
            )
        // The array goes to listOf in the order written above, and its result is what callers of
        // getEmojis receive.
        return listOf(*emojiList)
    }
}
