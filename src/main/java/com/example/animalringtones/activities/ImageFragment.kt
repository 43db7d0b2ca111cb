/*
 * Shows a two-column grid of sound items, taken from a fixed catalog of 91 entries and narrowed to
 * one slice chosen by a tab index. The index is kept both in the tabIndex field and, after
 * updateData, in the fragment's argument Bundle under "tabIndex". onCreateView reads that index,
 * with the Bundle winning over the field, and picks a contiguous range of the catalog. It hands
 * the range and the fragment-scoped NotesViewModel to a RingtoneAdapter. Because the index is read
 * only while the view is built, it must be set before onCreateView runs to change what is shown.
 */
package com.example.animalringtones.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.example.animalringtones.R
import com.example.animalringtones.adapter.RingtoneAdapter
import com.example.animalringtones.databinding.FragmentImageBinding
import com.example.animalringtones.dataclass.DataClass
import com.example.animalringtones.viewmodel.NotesViewModel

/**
 * Each entry's position in list is fixed, and every slice below is given by hard-coded positions
 * into it, so list and the when block must be edited together.
 */
class ImageFragment : Fragment() {

    /**
     * Plain field that is not saved by itself, so on recreation it returns to 0 and only the
     * argument Bundle can bring the chosen index back. With the default 0, and no argument, the
     * grid shows list.subList(0, 73).
     */
    var tabIndex: Int = 0

    fun newInstance(index: Int): ImageFragment_2 {
        val fragment = ImageFragment_2()
        val args = Bundle()
        fragment.arguments = args
        tabIndex = index
        println("bbbbbbbbpo2-=$index = $index")
        return fragment
    }

      /**
       * Changes nothing on screen by itself: the RecyclerView's adapter is chosen only in
       * onCreateView, so a new index shows up the next time the view is created. A fresh Bundle
       * replaces any earlier arguments. Fragment.setArguments throws IllegalStateException once
       * the fragment is added and its state is saved, so call this before adding the fragment or
       * while its state is not saved.
       */
      fun updateData(index: Int) {
        // Update the data based on the received 'index'
          tabIndex = index
          // kept in the arguments too, which the system restores when it recreates the fragment
          arguments = Bundle().apply { putInt("tabIndex", index) }

      }
    /**
     * The viewModels() delegate creates the NotesViewModel lazily on first access, scoped to this
     * fragment, and keeps it across configuration changes. The same instance is passed to every
     * RingtoneAdapter built in onCreateView.
     */
    val viewModel: NotesViewModel by viewModels()

    /**
     * 91 entries whose first argument runs 1 to 91 in order, so position p holds the item with
     * that number p + 1 (position 0 is 1, position 90 is 91). The when block slices by position,
     * so appending entries at the end leaves every slice unchanged. Inserting one in the middle
     * shifts every later range by one. Entries 35 and 42 both use R.raw.wildlion. Every entry
     * passes false as its fourth argument.
     */
    val list = listOf(
        DataClass(
            1,
            "Bee Eater",
            R.raw.birdbeeeater,
            false,
            R.drawable.bird_bee_eater
        ),
        DataClass(
            2,
            "California Quail",
            R.raw.birdcaliforniaquail,
            false,
            R.drawable.bird_california_quail
        ),

        DataClass(
            3,
            "Chicks",
            R.raw.birdchick,
            false,
            R.drawable.bird_chick
        ),
        DataClass(
            4,
            "Crow",
            R.raw.birdcrow,
            false,
            R.drawable.bird_crow
        ),

        DataClass(
            5,
            "Duck",
            R.raw.birdduck,
            false,
            R.drawable.bird_duck
        ),
        DataClass(
            6,
            "Eagle Owl",
            R.raw.birdeagleowl,
            false,
            R.drawable.bird_eagle_owl
        ),

        DataClass(
            7,
            "Eagle",
            R.raw.birdeagle,
            false,
            R.drawable.bird_eagle
        ),
        DataClass(
            8,
            "Feral Pigeon",
            R.raw.birdferalpigeon,
            false,
            R.drawable.bird_feral_pigeon
        ),

        DataClass(
            9,
            "Flamingo",
            R.raw.birdflamingo,
            false,
            R.drawable.bird_flamingo
        ),
        DataClass(
            10,
            "Honey Bee",
            R.raw.birdhoneybee,
            false,
            R.drawable.bird_honey_bee
        ),

        DataClass(
            11,
            "Hoopoe",
            R.raw.birdhoopoe,
            false,
            R.drawable.bird_hoopoe
        ),
        DataClass(
            12,
            "Macaw Parrot",
            R.raw.birdmacawparrot,
            false,
            R.drawable.bird_macaw_parrot
        ),

        DataClass(
            13,
            "Mallard",
            R.raw.birdmalardduck,
            false,
            R.drawable.bird_mallard
        ),
        DataClass(
            14,
            "Peacock",
            R.raw.birdpeacock,
            false,
            R.drawable.bird_peacock
        ),

        DataClass(
            15,
            "Pelican",
            R.raw.birdpelican,
            false,
            R.drawable.bird_pelican
        ),
        DataClass(
            16,
            "Penguin",
            R.raw.birdpenguin,
            false,
            R.drawable.bird_penguin
        ),

        DataClass(
            17,
            "Pigeon",
            R.raw.birdpigeon,
            false,
            R.drawable.bird_pigeon
        ),

        DataClass(
            18,
            "Rooster",
            R.raw.birdrooster,
            false,
            R.drawable.bird_rooster_hen
        ),

        DataClass(
            19,
            "Toucan",
            R.raw.birdtoucan,
            false,
            R.drawable.bird_toucan
        ),

        DataClass(
            20,
            "White Stork",
            R.raw.birdstork,
            false,
            R.drawable.bird_white_stork
        ),
        DataClass(
            21,
            "Canary",
            R.raw.birdcanary,
            false,
            R.drawable.bird_canary
        ),

        DataClass(
            22,
            "Chaffinch",
            R.raw.birdchaffinch,
            false,
            R.drawable.bird_chaffinch
        ),
        DataClass(
            23,
            "Koyal",
            R.raw.birdkoyal,
            false,
            R.drawable.bird_koyal
        ),

        DataClass(
            24,
            "Cockatoo",
            R.raw.birdcockatoo,
            false,
            R.drawable.bird_cockatoo
        ),
        DataClass(
            25,
            "Cuckoo",
            R.raw.birdcuckoo,
            false,
            R.drawable.bird_cuckoo
        ),

        DataClass(
            26,
            "Haw finch",
            R.raw.birdhawfinch,
            false,
            R.drawable.bird_hawfinch
        ),
        DataClass(
            27,
            "Kingfisher",
            R.raw.birdkingfisher,
            false,
            R.drawable.bird_kingfisher
        ),

        DataClass(
            28,
            "Loriini",
            R.raw.birdloriini,
            false,
            R.drawable.bird_loriini
        ),
        DataClass(
            29,
            "Musician Wren",
            R.raw.birdwren,
            false,
            R.drawable.bird_musician_wren
        ),

        DataClass(
            30,
            "Pied currawong",
            R.raw.birdpiedcurrawong,
            false,
            R.drawable.bird_pied_currawong
        ),
        DataClass(
            31,
            "Ruby Throat",
            R.raw.birdrubythroat,
            false,
            R.drawable.bird_rubythroat
        ),

        DataClass(
            32,
            "Wood Pecker",
            R.raw.birdwoodpecker,
            false,
            R.drawable.bird_woodpecker
        ),
        DataClass(
            33,
            "Polar Bear",
            R.raw.wildpolarbear,
            false,
            R.drawable.wild_polar_bear
        ),

        DataClass(
            34,
            "Rhinoceros",
            R.raw.wildrhinocerous,
            false,
            R.drawable.wild_rhinoceros
        ),
        DataClass(
            35,
            "African Lion",
            R.raw.wildlion,
            false,
            R.drawable.wild_african_lion
        ),

        DataClass(
            36,
            "Arctic Wolf",
            R.raw.wildwolf,
            false,
            R.drawable.wild_arctic_wolf
        ),
        DataClass(
            37,
            "Elephant",
            R.raw.wildelephant,
            false,
            R.drawable.wild_elephant
        ),

        DataClass(
            38,
            "Gazelles",
            R.raw.wildgazelle,
            false,
            R.drawable.wild_gazelles
        ),
        DataClass(
            39,
            "Giraffe",
            R.raw.wildgiraffe,
            false,
            R.drawable.wild_giraffe
        ),

        DataClass(
            40,
            "Gorilla",
            R.raw.wildgoeilla,
            false,
            R.drawable.wild_gorilla_monkey
        ),
        DataClass(
            41,
            "Leopard",
            R.raw.wildleopard,
            false,
            R.drawable.wild_leopard_cheetah
        ),

        DataClass(
            42,
            "Lion",
            R.raw.wildlion,
            false,
            R.drawable.wild_lion
        ),
        DataClass(
            43,
            "Monkey",
            R.raw.wildmonkey,
            false,
            R.drawable.wild_monkey
        ),
        DataClass(
            44,
            "Turkey",
            R.raw.wildturkey,
            false,
            R.drawable.wild_turkey
        ),
        DataClass(
            45,
            "Florida Panther",
            R.raw.wildfloridapanther,
            false,
            R.drawable.wild_florida_panther
        ),
        DataClass(
            46,
            "Goat",
            R.raw.farmgoat,
            false,
            R.drawable.farm_goat
        ),
        DataClass(
            47,
            "Hen",
            R.raw.farmhen,
            false,
            R.drawable.farm_hen
        ),
        DataClass(
            48,
            "Pig",
            R.raw.farmpig,
            false,
            R.drawable.farm_pig
        ),
        DataClass(
            49,
            "Rabbit",
            R.raw.farmrabbit,
            false,
            R.drawable.farm_rabbit
        ),
        DataClass(
            50,
            "Red Panda",
            R.raw.farmredpanda,
            false,
            R.drawable.farm_red_panda
        ),
        DataClass(
            51,
            "Horse",
            R.raw.pethorse,
            false,
            R.drawable.pet_horse
        ),
        DataClass(
            52,
            "Cat",
            R.raw.petcat,
            false,
            R.drawable.pet_cat
        ),
        DataClass(
            53,
            "Dog",
            R.raw.petdog,
            false,
            R.drawable.pet_dog
        ),
        DataClass(
            54,
            "Sheep",
            R.raw.petsheep,
            false,
            R.drawable.pet_sheep
        ),
        DataClass(
            55,
            "Blue Viper",
            R.raw.reptileblueviper,
            false,
            R.drawable.reptiles_blue_viper
        ),
        DataClass(
            56,
            "Chameleon",
            R.raw.reptilechameleon,
            false,
            R.drawable.reptiles_chameleon
        ),
        DataClass(
            57,
            "Crocodile",
            R.raw.reptilecrocodile,
            false,
            R.drawable.reptiles_crocodile
        ),
        DataClass(
            58,
            "Grasshopper",
            R.raw.insectgrasshopper,
            false,
            R.drawable.insect_grasshopper
        ),
        DataClass(
            59,
            "Alpaca",
            R.raw.landalpaca,
            false,
            R.drawable.land_animal_alpaca
        ),
        DataClass(
            60,
            "Camel",
            R.raw.landcamel,
            false,
            R.drawable.land_camel
        ),
        DataClass(
            61,
            "Donkey",
            R.raw.landdonkey,
            false,
            R.drawable.land_donkey
        ),
        DataClass(
            62,
            "Fox",
            R.raw.landfox,
            false,
            R.drawable.land_fox
        ),
        DataClass(
            63,
            "Gibbon Monkey",
            R.raw.landgibbonsmonkey,
            false,
            R.drawable.land_gibbon_monkey
        ),
        DataClass(
            64,
            "Kangaroo",
            R.raw.landkangaroo,
            false,
            R.drawable.land_kangaroo
        ),
        DataClass(
            65,
            "Koala",
            R.raw.landkoala,
            false,
            R.drawable.land_koala
        ),
        DataClass(
            66,
            "Lemur",
            R.raw.landlemur,
            false,
            R.drawable.land_lemur
        ),
        DataClass(
            67,
            "Mouse",
            R.raw.landmouse,
            false,
            R.drawable.land_mouse
        ),
        DataClass(
            68,
            "Qinling Panda",
            R.raw.landqinlingpanda,
            false,
            R.drawable.land_qinling_panda
        ),
        DataClass(
            69,
            "Tasmanian Emu",
            R.raw.landtasmanianemu,
            false,
            R.drawable.land_tasmanian_emu
        ),
        DataClass(
            70,
            "Zebra",
            R.raw.landzebra,
            false,
            R.drawable.land_zebra
        ),
        DataClass(
            71,
            "Dolphin",
            R.raw.waterdolphin,
            false,
            R.drawable.water_dolphin
        ),
        DataClass(
            72,
            "Frog",
            R.raw.waterfrog,
            false,
            R.drawable.water_frog
        ),
        DataClass(
            73,
            "Steller Sea Lion",
            R.raw.waterstellersealion,
            false,
            R.drawable.water_steller_sea_lion
        ),

        DataClass(
            74,
            "Trumpet",
            R.raw.trumpet,
            false,
            R.drawable.trumpet
        ),
        DataClass(
            75,
            "Air Horn",
            R.raw.airhorn,
            false,
            R.drawable.airhorn
        ),

        DataClass(
            76,
            "Air Horn 2",
            R.raw.airhorn2,
            false,
            R.drawable.airhorn2
        ),
        DataClass(
            77,
            "Gas Fog",
            R.raw.foghorn,
            false,
            R.drawable.gasfoghorn
        ),

        DataClass(
            78,
            "Clown Horn",
            R.raw.clown_horn,
            false,
            R.drawable.clownhorn
        ),
        DataClass(
            79,
            "Acme Siren",
            R.raw.achmesirenwhistle,
            false,
            R.drawable.achmesiren
        ),

        DataClass(
            80,
            "Viking Horn",
            R.raw.vicking_horn,
            false,
            R.drawable.vickinghorn
        ),
        DataClass(
            81,
            "Trumpet 2",
            R.raw.trumpet2,
            false,
            R.drawable.trumpet2
        ),

        DataClass(
            82,
            "Kleinn Air",
            R.raw.klein_horn,
            false,
            R.drawable.kleinhorn
        ),
        DataClass(
            83,
            "Trumpet 3",
            R.raw.trumpet3,
            false,
            R.drawable.trumpet3
        ),

        DataClass(
            84,
            "Funny Laugh ",
            R.raw.sixfunnylaugh,
            false,
            R.drawable.funny2
        ),
        DataClass(
            85,
            "Heavy Laugh",
            R.raw.sevenheavylaugh,
            false,
            R.drawable.funny1
        ),


        DataClass(
            86,
            "Meme Sound",
            R.raw.ninehasnywalameme,
            false,
            R.drawable.funny3
        ),
        DataClass(
            87,
            "La La Sound ",
            R.raw.tenlalalalala,
            false,
            R.drawable.funny5
        ),

        DataClass(
            88,
            "Funny Noise",
            R.raw.twentythreeyaaahhhh,
            false,
            R.drawable.funny4
        ),
        DataClass(
            89,
            "Funny Laugh",
            R.raw.twentysevenfunnylaugh,
            false,
            R.drawable.funny6
        ),

        DataClass(
            90,
            "Noisy Sound",
            R.raw.thirtyfunnyringtone,
            false,
            R.drawable.funny7
        ),

        DataClass(
            91,
            "Most funny Ring",
            R.raw.thirtyoneahahahaha,
            false,
            R.drawable.funny8
        )






    )

    class ImageFragment_2 : Fragment() {

    }
    /**
     * Builds a fresh binding on each call and keeps no reference to it, so there is nothing to
     * release when the view is destroyed. The adapter is always replaced as a whole rather than
     * updated, which is why a changed index needs a new view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; passing true would attach it twice.
        val binding = FragmentImageBinding.inflate(layoutInflater, container, false)
        // An index present in the arguments wins, while a missing Bundle or missing key keeps the
        // field. For example, after updateData(4) and a recreation that resets the field to 0,
        // getInt returns 4. With no arguments at all, a value written by newInstance or the
        // default 0 is used.
        tabIndex = arguments?.getInt("tabIndex", tabIndex) ?: tabIndex

        // Two columns: a slice of 13 items, as in tab 1, fills six full rows and leaves one item
        // in a seventh row.
        binding.recyclerview.layoutManager =
           GridLayoutManager(activity, 2)
        // Fallback for any index without a branch below, such as 12 or -1: the whole 91-item list
        // stays in the grid. Indices 0 to 11 replace this adapter immediately.
        binding.recyclerview.adapter = RingtoneAdapter(list,viewModel)


        // Each tab index shows its own slice of the list
        when (tabIndex) {
            // subList end is exclusive, so positions 0 to 72, items 1 to 73, 73 entries. This
            // covers every entry before the horn and funny sounds, that is, all resources starting
            // bird, wild, farm, pet, reptile, insect, land and water.
            0 -> {
                val listArray = list.subList(0,73)
                binding.recyclerview.adapter = RingtoneAdapter(listArray,viewModel)
            }
            // Positions 32 to 44, items 33 to 45, 13 entries, all using resources that start with
            // wild.
            1 -> {
                val listArray = list.subList(32,45)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }
            // Positions 45 to 49, items 46 to 50, five entries using farm resources.
            2 -> {
                val listArray = list.subList(45,50)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }
            // Positions 0 to 31, items 1 to 32, the 32 entries using bird resources.
            3 -> {
                val listArray = list.subList(0,32)
                binding.recyclerview.adapter = RingtoneAdapter(listArray,viewModel)
            }
            // Positions 50 to 53, items 51 to 54, four entries using pet resources.
            4 -> {
                val listArray = list.subList(50,54)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }
            // Positions 56 to 67, items 57 to 68, 12 entries: Crocodile, Grasshopper, then Alpaca
            // through Qinling Panda. This range shares position 56 with tab 6, position 57 with
            // tab 7 and positions 58 to 67 with tab 8.
            5 -> {
                val listArray = list.subList(56,68)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }
            // Positions 54 to 56, items 55 to 57, three entries using reptile resources.
            6 -> {
                val listArray = list.subList(54,57)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }
            // A one-element range: position 57 only, item 58, the single insect entry. The grid
            // shows it alone in the left column.
            7 -> {
                val listArray = list.subList(57,58)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }
            // Positions 58 to 69, items 59 to 70, 12 entries using land resources.
            8 -> {
                val listArray = list.subList(58,70)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }
            // Positions 70 to 72, items 71 to 73, three entries using water resources.
            9 -> {
                val listArray = list.subList(70,73)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }
            // Positions 73 to 82, items 74 to 83, ten horn, trumpet and siren entries.
            10 -> {
                val listArray = list.subList(73,83)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }
            // Positions 83 to 90, items 84 to 91, eight entries. The end index equals list.size,
            // 91, which subList allows. Any larger end throws IndexOutOfBoundsException, so
            // removing entries from list requires lowering this bound.
            11 -> {
                val listArray = list.subList(83,91)
                binding.recyclerview.adapter = RingtoneAdapter( listArray,viewModel)
            }




        }

        // The root is the inflated layout containing the RecyclerView, which by now has its layout
        // manager and the adapter for the chosen slice.
        return binding.root
    }
}
